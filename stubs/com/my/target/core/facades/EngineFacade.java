// Stand-in for the myTarget SDK type EngineFacade (the SDK is not served): the ad controller an engine reports to.
package com.my.target.core.facades;

public interface EngineFacade {
}
