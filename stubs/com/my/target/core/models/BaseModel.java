// Stand-in for the myTarget SDK class BaseModel (the SDK is not served): base type of the sections.
package com.my.target.core.models;

public abstract class BaseModel {
}
