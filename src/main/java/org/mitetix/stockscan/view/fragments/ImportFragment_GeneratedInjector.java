/*
 * Declares one method that receives an ImportFragment; implementers supply its behavior.
 */
package org.mitetix.stockscan.view.fragments;

public interface ImportFragment_GeneratedInjector {
  void injectImportFragment(ImportFragment importFragment);
}
