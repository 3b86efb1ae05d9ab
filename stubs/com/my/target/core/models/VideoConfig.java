// Stand-in for the myTarget SDK class VideoConfig (the SDK is not served): held by VideoSection.
package com.my.target.core.models;

public final class VideoConfig {
}
