// Stand-in for AdMob's MediaContent (a type only: stand-in ads carry no media).
package com.google.android.gms.ads;

public interface MediaContent {
}
