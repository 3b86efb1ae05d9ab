// Stand-in for the myTarget SDK class AudioController (the SDK is not served): held by AudioSection.
package com.my.target.core.models;

public final class AudioController {
}
