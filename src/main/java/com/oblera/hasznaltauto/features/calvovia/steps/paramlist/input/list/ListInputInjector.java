/*
 * Injects dependencies into a ListInputFragment, called once from Hilt_ListInputFragment on
 * attach.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.list;

public interface ListInputInjector {
  void inject(ListInputFragment listInputFragment);

}
