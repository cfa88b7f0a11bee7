/*
 * Declares one method that receives an ExportFragment; implementers supply its behavior.
 */
package org.mitetix.stockscan.view.fragments;

public interface ExportFragment_GeneratedInjector {
  void injectExportFragment(ExportFragment exportFragment);
}
