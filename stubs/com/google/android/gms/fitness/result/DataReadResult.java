// Stand-in for com.google.android.gms.fitness.result.DataReadResult (play-services-fitness, not
// served): the data sets a read returns, sent back to the app's callback binder in one or more batches.
package com.google.android.gms.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSet;

import java.util.ArrayList;
import java.util.List;

public final class DataReadResult implements Result, Parcelable {
    public static final Parcelable.Creator<DataReadResult> CREATOR = new Parcelable.Creator<DataReadResult>() {
        @Override
        @SuppressWarnings("unchecked")
        public DataReadResult createFromParcel(Parcel in) {
            DataReadResult result = new DataReadResult((List<DataSet>) in.readSerializable(),
                    new ArrayList<>(), Status.CREATOR.createFromParcel(in));
            result.batchCount = in.readInt();
            return result;
        }

        @Override
        public DataReadResult[] newArray(int size) {
            return new DataReadResult[size];
        }
    };

    private final ArrayList<DataSet> dataSets;
    private final Status status;
    // How many batches the whole result comes in.
    public int batchCount = 1;

    /**
     * The buckets are dropped here; the real result keeps them for getBuckets.
     */
    public DataReadResult(List<DataSet> dataSets, List<?> buckets, Status status) {
        this.dataSets = new ArrayList<>(dataSets);
        this.status = status;
    }

    /** Adds the data sets of a later batch. */
    public void merge(DataReadResult other) {
        dataSets.addAll(other.dataSets);
    }

    public List<DataSet> getDataSets() {
        return dataSets;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(dataSets);
        status.writeToParcel(dest, flags);
        dest.writeInt(batchCount);
    }
}
