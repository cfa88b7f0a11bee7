/*
 * Registers ExportFragmentViewModel with Dagger multibindings. BindsModule puts it into a map of
 * ViewModel bindings keyed by its fully qualified class name. KeyModule adds that same name to a
 * set of strings.
 */
package org.mitetix.stockscan.view.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ExportFragmentViewModel_HiltModules {
  private ExportFragmentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("org.mitetix.stockscan.view.viewmodel.ExportFragmentViewModel")
    public abstract ViewModel binds(ExportFragmentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Matches the StringKey in BindsModule, so the set entry and the map key name the same
      // class.
      return "org.mitetix.stockscan.view.viewmodel.ExportFragmentViewModel";
    }
  }
}
