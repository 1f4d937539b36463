package com.valroza.cck;

import androidx.databinding.BindingBuildInfo;

/**
 * Marker class for the data binding annotation processor.
 */
@BindingBuildInfo
public class DataBindingTriggerClass {
  /**
   * Empty constructor; the class matters only for its annotation.
   */
  public DataBindingTriggerClass() {
  }
}
