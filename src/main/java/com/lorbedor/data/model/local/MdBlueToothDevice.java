/*
 * Holds a Bluetooth device entry, made of a name, an address, a printer type and print settings
 * (dpi, width, height), that can be stored through DBFlow's BaseModel and passed between Android
 * components as a Parcelable. Identity rests on the address alone: equals and hashCode compare
 * only that field, which is also the table's primary key. The BluetoothDevice reference and the
 * connected flag travel in a Parcel but have no table columns, so a row loaded into a new instance
 * has them as null and false.
 */
package com.lorbedor.data.model.local;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Objects;

public class MdBlueToothDevice extends BaseModel implements Parcelable {
    public String name;
    public String address;
    public BluetoothDevice boothDevice;
    public boolean connected;
    /**
     * Every constructor keeps -1 except the one that takes printerType.
     */
    public int printerType = -1;
    /**
     * Starting print settings are 203, 40 and 30. No constructor changes them, so only setters, a
     * Parcel or a loaded row replace them.
     */
    public int dpi = 203;
    public int width = 40;
    public int height = 30;

    public MdBlueToothDevice() {

    }

    /**
     * boothDevice must be non-null, since its name and address are read right away.
     */
    public MdBlueToothDevice(BluetoothDevice boothDevice) {
        this.name = boothDevice.getName();
        this.boothDevice = boothDevice;
        this.address = boothDevice.getAddress();
        this.connected = false;
        this.printerType = -1;
    }

    /**
     * For entries without a BluetoothDevice object, so boothDevice stays null.
     */
    public MdBlueToothDevice(String name, String address, boolean isConnect) {
        this.name = name;
        this.address = address;
        this.connected = isConnect;
        this.printerType = -1;
    }

    public MdBlueToothDevice(String name, String address, boolean isConnect, int printerType) {
        this.name = name;
        this.address = address;
        this.connected = isConnect;
        this.printerType = printerType;
    }

    public MdBlueToothDevice(BluetoothDevice boothDevice, boolean connected) {
        this.name = boothDevice.getName();
        this.boothDevice = boothDevice;
        this.address = boothDevice.getAddress();
        this.connected = connected;
        this.printerType = -1;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing one side without the
     * other would misread every field that follows.
     */
    protected MdBlueToothDevice(Parcel in) {
        boothDevice = in.readParcelable(BluetoothDevice.class.getClassLoader());
        name = in.readString();
        address = in.readString();
        printerType = in.readInt();
        dpi = in.readInt();
        width = in.readInt();
        height = in.readInt();
        connected = in.readByte() != 0;
    }

    public int getPrinterType() {
        return printerType;
    }

    public void setPrinterType(int printerType) {
        this.printerType = printerType;
    }

    @Override
    public boolean equals(Object o) {
        // Two devices are equal when their addresses are equal, both null included. Name, settings
        // and connected are ignored, so a renamed or reconnected device counts as the same entry
        // in lists and sets.
        if (!(o instanceof MdBlueToothDevice)) return false;
        MdBlueToothDevice p = (MdBlueToothDevice) o;
        return Objects.equals(this.getAddress(), p.getAddress());
    }

    @Override
    public int hashCode() {
        // Hashes only the address to agree with equals; a null address hashes to 0.
        return Objects.hashCode(getAddress());
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public BluetoothDevice getBoothDevice() {
        return boothDevice;
    }

    public void setBoothDevice(BluetoothDevice boothDevice) {
        this.boothDevice = boothDevice;
    }

    public int getDpi() {
        return dpi;
    }

    public void setDpi(int dpi) {
        this.dpi = dpi;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is device, name, address, printerType, dpi, width, height, then
        // connected as a 1 or 0 byte. The Parcel constructor reads in this same order.
        dest.writeParcelable(boothDevice, flags);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeInt(printerType);
        dest.writeInt(dpi);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeByte(connected ? (byte) 1 : (byte) 0);
    }

    /**
     * Android finds this static field by name to rebuild instances through the Parcel constructor.
     */
    public static final Creator<MdBlueToothDevice> CREATOR = new Creator<MdBlueToothDevice>() {
        @Override
        public MdBlueToothDevice createFromParcel(Parcel in) {
            return new MdBlueToothDevice(in);
        }

        @Override
        public MdBlueToothDevice[] newArray(int size) {
            return new MdBlueToothDevice[size];
        }
    };
}
