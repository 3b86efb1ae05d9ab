// Stand-in for Google's fitness store (the Google Fit server behind play-services-fitness): it keeps
// the inserted data sets in a file under the app's files dir, answers reads from them, and replies to
// each request through the request's callback binder, as Google Play services does.
package com.google.android.gms.internal.fitness;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.BleDeviceRequest;
import com.google.android.gms.fitness.request.DataInsertRequest;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.DisableFitRequest;
import com.google.android.gms.fitness.result.DataReadResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class FitnessStore {
    private final File file;

    public FitnessStore(Context context) {
        file = new File(context.getFilesDir(), "google_fit_store");
    }

    /** Every data set inserted so far, oldest first. */
    @SuppressWarnings("unchecked")
    public List<DataSet> load() {
        if (!file.exists()) {
            return new ArrayList<>();
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (List<DataSet>) in.readObject();
        } catch (Exception e) {
            throw new IllegalStateException("Unreadable fitness store " + file, e);
        }
    }

    public void insertData(DataInsertRequest request) {
        List<DataSet> dataSets = load();
        dataSets.add(request.dataSet);
        Status status = Status.RESULT_SUCCESS;
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(dataSets);
        } catch (Exception e) {
            status = new Status(CommonStatusCodes.INTERNAL_ERROR, e.toString());
        }
        reply(request.callback, status);
    }

    /** Answers with one data set per requested source and type, holding the stored points in range. */
    public void readData(DataReadRequest request) {
        List<DataSet> stored = load();
        List<DataSet> result = new ArrayList<>();
        for (DataSource source : request.dataSources) {
            result.add(collect(stored, source, null, request));
        }
        for (DataType type : request.dataTypes) {
            DataSource source = new DataSource.Builder().setDataType(type).setType(1).setStreamName("Default").build();
            result.add(collect(stored, source, type, request));
        }
        reply(request.callback, new DataReadResult(result, Collections.emptyList(), Status.RESULT_SUCCESS));
    }

    private static DataSet collect(List<DataSet> stored, DataSource source, DataType type, DataReadRequest request) {
        DataSet dataSet = DataSet.create(source);
        for (DataSet set : stored) {
            if (type != null ? type.equals(set.getDataType()) : source.equals(set.getDataSource())) {
                for (DataPoint point : set.getDataPoints()) {
                    if (point.getStartTime(TimeUnit.MILLISECONDS) >= request.startTimeMillis
                            && point.getEndTime(TimeUnit.MILLISECONDS) <= request.endTimeMillis) {
                        dataSet.add(point);
                    }
                }
            }
        }
        return dataSet;
    }

    /** Revokes the app's access; the stand-in account signs in again on the next connection. */
    public void disableFit(DisableFitRequest request) {
        reply(request.callback, Status.RESULT_SUCCESS);
    }

    /** No Bluetooth device is in reach of the stand-in, so a claim always fails. */
    public void claimBleDevice(BleDeviceRequest request) {
        reply(request.callback, new Status(CommonStatusCodes.ERROR, "No device " + request.deviceAddress));
    }

    // Transaction 1 carries a flag that a result follows, then the result.
    private static void reply(IInterface callback, Parcelable result) {
        IBinder binder = callback.asBinder();
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(binder.getInterfaceDescriptor());
            data.writeInt(1);
            result.writeToParcel(data, 0);
            binder.transact(1, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
        }
    }
}
