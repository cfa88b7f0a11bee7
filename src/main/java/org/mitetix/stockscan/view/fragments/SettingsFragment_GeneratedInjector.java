/*
 * Declares one method that receives a SettingsFragment; implementers decide what happens.
 */
package org.mitetix.stockscan.view.fragments;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
