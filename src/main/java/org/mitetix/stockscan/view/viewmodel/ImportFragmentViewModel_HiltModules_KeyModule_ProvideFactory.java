/*
 * Wraps KeyModule.provide in a Dagger Factory of String. Both get and the static provide return
 * the class-name string after a non-null check. create always returns the single instance held by
 * the nested holder class.
 */
package org.mitetix.stockscan.view.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImportFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ImportFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ImportFragmentViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Class initialization of this holder on the first create call builds INSTANCE exactly once.
   */
  private static final class InstanceHolder {
    private static final ImportFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ImportFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
