// Stand-in for the data insert request of play-services-fitness (not served): the data set to insert
// into Google's fitness store and the status callback binder that receives the outcome.
package com.google.android.gms.fitness.request;

import android.os.IInterface;

import com.google.android.gms.fitness.data.DataSet;

public final class DataInsertRequest {
    public final DataSet dataSet;
    public final IInterface callback;
    public final boolean flag;

    public DataInsertRequest(DataSet dataSet, IInterface callback, boolean flag) {
        this.dataSet = dataSet;
        this.callback = callback;
        this.flag = flag;
    }
}
