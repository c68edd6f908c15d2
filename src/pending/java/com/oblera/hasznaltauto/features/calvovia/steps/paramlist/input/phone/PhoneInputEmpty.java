package com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.phone;

public final class PhoneInputEmpty extends PhoneInputState {

  public static final PhoneInputEmpty INSTANCE = new PhoneInputEmpty();

  private PhoneInputEmpty() {
    // Passes null to the base as the only instance's value.
    super(null);
  }

}
