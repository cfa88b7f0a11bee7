/*
 * Registers ImportFragmentViewModel with Dagger multibindings. BindsModule places it in a
 * ViewModel map under its fully qualified class name. KeyModule contributes the same name to a set
 * of strings.
 */
package org.mitetix.stockscan.view.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ImportFragmentViewModel_HiltModules {
  private ImportFragmentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("org.mitetix.stockscan.view.viewmodel.ImportFragmentViewModel")
    public abstract ViewModel binds(ImportFragmentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Identical to the StringKey on binds above, so the set entry and the map key refer to one
      // class.
      return "org.mitetix.stockscan.view.viewmodel.ImportFragmentViewModel";
    }
  }
}
