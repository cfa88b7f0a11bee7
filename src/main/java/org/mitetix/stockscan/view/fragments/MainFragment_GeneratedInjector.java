/*
 * Declares one method that receives a MainFragment; implementers decide what happens.
 */
package org.mitetix.stockscan.view.fragments;

public interface MainFragment_GeneratedInjector {
  void injectMainFragment(MainFragment mainFragment);
}
