package com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.list;

public final class ListInputEmpty extends NonInstantiableBase {

  public static final ListInputEmpty INSTANCE = new ListInputEmpty();

  private ListInputEmpty() {
    // Passes null to the base as the only instance's value.
    super(null);
  }

}
