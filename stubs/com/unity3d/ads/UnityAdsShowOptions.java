/* Stand-in for the Unity Ads SDK's show options; the adapter sets none. */
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
