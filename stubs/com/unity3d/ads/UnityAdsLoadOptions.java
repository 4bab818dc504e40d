/* Stand-in for the Unity Ads SDK's load options; the adapter sets none. */
package com.unity3d.ads;

public class UnityAdsLoadOptions {
}
