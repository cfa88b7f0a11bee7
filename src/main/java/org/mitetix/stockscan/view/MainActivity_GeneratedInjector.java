/*
 * Declares one method that receives a MainActivity; implementers decide what it sets.
 */
package org.mitetix.stockscan.view;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
