/*
 * Reduces phone numbers shown as text to the characters a dialer needs.
 */
package app.textutil;

/**
 * Phone number text helpers.
 */
public final class PhoneNumbers {

    private PhoneNumbers() {
    }

    /**
     * Turns a displayed phone number ("+36 (30) 123-4567", "06 30/123 4567") into a dialable one:
     * keeps the digits and a leading '+', drops spaces, dashes, slashes, brackets and dots.
     */
    public static String normalizePhone(String phone) {
        // Null input gives an empty string rather than null.
        if (phone == null) {
            return "";
        }
        String trimmed = phone.trim();
        StringBuilder result = new StringBuilder(trimmed.length());
        for (int i = 0; i < trimmed.length(); i++) {
            char c = trimmed.charAt(i);
            // A '+' is kept only while nothing has been kept yet: "+36 (30) 123-4567" gives
            // "+36301234567", while a '+' after any digit is dropped.
            if (Character.isDigit(c) || (c == '+' && result.length() == 0)) {
                result.append(c);
            }
        }
        return result.toString();
    }
}
