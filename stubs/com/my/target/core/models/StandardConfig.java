// Stand-in for the myTarget SDK class StandardConfig (the SDK is not served): held by StandardSection.
package com.my.target.core.models;

public final class StandardConfig {
}
