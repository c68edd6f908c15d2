package com.oblera.hasznaltauto.view;

import logging.Logger;
import app.messaging.SmsHelper;
import app.res.Styleables;
import app.textutil.PhoneNumbers;
import app.textutil.SetSavedSearchEmailNotification;
import app.textutil.UiExtensions;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import com.oblera.hasznaltauto.R;
import com.oblera.hasznaltauto.enums.ContactType;

/**
 * UI element that acts like a table row. Depending on its linking type a click dials a number, opens a web page,
 * sends a mail or opens an address or a link. Your device must have a capable app for the given operation.
 */
public class ContactView extends RelativeLayout {

    /**
     * Set only by the code-only constructor, so views built in Java skip reading styled attributes
     * and always get the long-click copy handler.
     */
    private boolean skipAttributes;
    private ImageView icon;
    private TextView titleView;
    private TextView subTitleView;
    private View dividerView;

    private int linkingType;

    /**
     * Class constructor to be called inside tags
     */
    public ContactView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Class constructor to be called from java code
     */
    public ContactView(Context context) {
        super(context);
        // Must be set before init runs, because init reads it to decide whether attrs are parsed.
        skipAttributes = true;
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(2131493182, this, true);

        // It doesn't support custom attributes in edit mode
        if (isInEditMode()) {
            return;
        }

        // The row starts hidden and only becomes visible once setTitle receives a non-empty title,
        // so an empty row never shows.
        setVisibility(GONE);

        icon = findViewById(2131296818);
        titleView = findViewById(2131296582);
        subTitleView = findViewById(2131296581);
        dividerView = findViewById(2131296677);

        // Registered after the edit-mode return, so the layout preview has no listeners and no
        // looked-up child views.
        setOnClickListener(this::onViewClick);

        if (!skipAttributes) {
            // custom attribute defined and values of them will be get
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleables.CONTACT_VIEW);
            String title = typedArray.getString(R.styleable.ContactView_title);
            String subTitle = typedArray.getString(R.styleable.ContactView_subtitle);
            Drawable drawable = typedArray.getDrawable(R.styleable.ContactView_icon);
            boolean hideDivider = typedArray.getBoolean(R.styleable.ContactView_divider, false);
            boolean copyText = typedArray.getBoolean(R.styleable.ContactView_copyText, false);
            // Linking is applied before setIcon, because setIcon picks its default icon from the
            // current linking type; the default type is 1.
            int linking = typedArray.getInt(R.styleable.ContactView_linking, 1);
            setLinking(linking);
            setTitle(title);
            setSubTitle(subTitle);
            setIcon(drawable);
            // The attribute value is passed straight on as the visibility flag, so true shows the
            // divider.
            setDividerVisible(hideDivider);
            typedArray.recycle();

            // Views inflated from XML get the long-click copy handler only when the copy attribute
            // is true.
            if (!copyText) {
                return;
            }
        }

        setOnLongClickListener(this::onViewLongClick);
    }

    private void onViewClick(View view) {
        performAction();
    }

    private boolean onViewLongClick(View view) {
        return copyText();
    }

    private boolean copyText() {
        SetSavedSearchEmailNotification.copyToClipboard(getContext(), titleView.getText().toString(), getResources().getString(2131951859));
        return true;
    }

    private void performAction() {

        // Every action works on the visible title text, so the title must hold the number, address
        // or URL itself.
        String text = titleView.getText().toString();

        Intent intent = null;

        switch (linkingType) {
            case 2: // phone
                text = PhoneNumbers.normalizePhone(text);
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + text));
                break;
            case 3: // web

                // Add http:// only if needed
                text = text.startsWith("http://") || text.startsWith("https://") ? text : "http://" + text;

                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(text));
                break;
            case 11: // terms
                if (getContext() != null) {
                    UiExtensions.openWebView(getContext(), "https://legal.example/aszf", getContext().getString(2131951648));
                }
                break;
            case 12: // privacy
                if (getContext() != null) {
                    UiExtensions.openWebView(getContext(), "https://legal.example/adatvedelmi-tajekoztato/", getContext().getString(2131951649));
                }
                break;
            case 4: // email

                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", text, null));

                String title = getResources().getString(2131952401);

                // Wrapped in a chooser so the user picks the mail app instead of a default being
                // used silently.
                intent = Intent.createChooser(emailIntent, title);
                break;
            case 1: // advert code
            case 6: // time
                // These types have no click action and leave without starting anything.
                return;
            case 5: // address
                // Text equal to this resource string shows a toast instead of opening the message
                // app.
                if (text.equals(getResources().getString(2131952432))) {
                    Toast.makeText(getContext(), getResources().getString(2131952184), Toast.LENGTH_SHORT).show();
                } else {
                    SmsHelper.openSms(getContext(), null, text);
                }
                return;
            case 7: // team
                if (getContext() != null) {
                    UiExtensions.openWebView(getContext(), "https://team.example", getContext().getString(2131952443));
                }
                break;
        }

        // Types with no case, and the web view cases, leave intent null, which startIntentSafely
        // ignores.
        startIntentSafely(intent);
    }

    private int getDefaultIconRes() {
        switch (linkingType) {
            // Type 1 has no default icon; 0 tells setIcon to keep whatever icon is already shown.
            case 1: return 0;
            case 2: return 2131231081;
            case 3: return 2131231097;
            case 4: return 2131231053;
            case 5: return 2131231065;
            case 6: return 2131231045;
            case 7: return 2131230908;
            case 8: return 2131231075;
            // Any type without a case, including 9, falls back to this icon.
            default: return 2131231092;
        }
    }

    private void startIntentSafely(Intent intent) {
        try {
            if (intent != null) {
                // A missing handler app is only logged, so a click never crashes the row.
                getContext().startActivity(intent);
            }
        } catch (ActivityNotFoundException ex) {
            Logger.d(ex);
        }
    }

    /**
     * Getter method for title text assigned to the {@link TextView}
     *
     * @return a {@link String} text value of {@link TextView}
     */
    public String getText() {
        return titleView.getText().toString();
    }

    /**
     * Sets the bottom divider line visible by given boolean flag
     *
     */
    public void setDividerVisible(boolean visible) {
        dividerView.setVisibility(visible ? View.VISIBLE : GONE);
    }

    /**
     * Sets the icon on the left next to the main text
     *
     * @param drawable a {@link Drawable} which show ups on the left
     */
    public void setIcon(Drawable drawable) {

        // Set default icon only if no other is given
        if (drawable == null && getDefaultIconRes() != 0) {
            // The default icon is resolved against the current linking type, so call setLinking
            // first.
            drawable = ResourcesCompat.getDrawable(getResources(), getDefaultIconRes(), getContext().getTheme());
        }

        // Show icon only if it has added
        if (drawable != null) {
            // A null drawable keeps the previous icon instead of clearing it.
            icon.setImageDrawable(drawable);
        }
    }

    /**
     * Sets the type of the link when the view will be get clicked on.
     *
     */
    public void setLinking(int type) {
        linkingType = type;
    }

    /**
     * Sets the second text below the main one
     *
     * @param text {@link String} representing value of text below the first one
     */
    public void setSubTitle(String text) {
        // Empty text leaves the subtitle unchanged, including its visibility.
        if (!TextUtils.isEmpty(text)) {
            subTitleView.setText(text);
            subTitleView.setVisibility(VISIBLE);
        }
    }

    /**
     * Sets the main text
     *
     * @param title {@link String} representing value of main text
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            setVisibility(VISIBLE);
        }
    }

    /**
     * Sets the linked type
     *
     * @param type {@link ContactType} representing value of linked type
     */
    public void setLinking(ContactType type) {

        // A null type is treated as an advert code.
        ContactType contactType = type == null ? ContactType.advCode : type;
        Drawable drawable = null;

        switch (contactType) {
            case advCode:
                // Only the advert code sets an explicit icon; the other types get their default
                // icon through setIcon.
                drawable = ResourcesCompat.getDrawable(getResources(), 2131231093, getContext().getTheme());
                setLinking(1);
                break;
            case name:
                setLinking(9);
                break;
            case address:
                setLinking(5);
                break;
            case email:
                setLinking(4);
                break;
            case web:
                setLinking(3);
                break;
            case phone:
                setLinking(2);
                break;
            case distance:
                setLinking(8);
                break;
            case time:
                setLinking(6);
                break;
        }

        // Sets the icon drawable
        setIcon(drawable);
    }

}
