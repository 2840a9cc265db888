/*
 * Serializable product record whose equality and hash use only ProductID. Two entries with the
 * same id match in lists and sets, whatever their prices or quantities.
 */
package com.lorbedor.model.json;

import java.io.Serializable;

public class Product implements Serializable {

    public String ProductID;
    public String ProductName;
    public String ProductType;
    public double UnitPrice;
    public int Quantity;
    public double Amount;
    public int ProductCount;
    public int type;

    public int DefaultQuantity = 0;
    public double DefaultPrice = 0;
    public int GrantCycle = 1;
    public boolean OneYear = true;

    public boolean isSelected = false;

    @Override
    public boolean equals(Object o) {

        // A null ProductID is never equal to anything, not even itself, and hashes to 0.
        if (o != null && ProductID != null) {
            return ProductID.equals(((Product) o).ProductID);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return ProductID != null ? ProductID.hashCode() : 0;
    }
}
