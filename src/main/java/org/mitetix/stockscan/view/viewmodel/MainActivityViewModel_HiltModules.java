/*
 * Registers MainActivityViewModel with Dagger multibindings. BindsModule binds the view model into
 * a map of ViewModel entries keyed by its fully qualified class name. KeyModule adds that name to
 * a string set.
 */
package org.mitetix.stockscan.view.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainActivityViewModel_HiltModules {
  private MainActivityViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("org.mitetix.stockscan.view.viewmodel.MainActivityViewModel")
    public abstract ViewModel binds(MainActivityViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Repeats the StringKey text from BindsModule, so the set entry and the map key name the
      // same view model.
      return "org.mitetix.stockscan.view.viewmodel.MainActivityViewModel";
    }
  }
}
