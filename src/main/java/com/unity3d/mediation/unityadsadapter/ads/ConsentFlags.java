/*
 * Boxed Boolean constants used as consent values in Unity Ads metadata.
 */
package com.unity3d.mediation.unityadsadapter.ads;

public class ConsentFlags {

  public static final Boolean TRUE_FLAG = true;
  public static final Boolean FALSE_FLAG = false;
}
