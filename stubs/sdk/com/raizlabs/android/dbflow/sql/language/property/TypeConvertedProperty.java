// Stand-in for DBFlow's TypeConvertedProperty (not served by any registry): a column stored through a
// TypeConverter; values in its conditions are converted the same way.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.Operator;

public class TypeConvertedProperty<T, V> extends Property<V> {

    /** Finds the converter the model's adapter uses. */
    public interface TypeConverterGetter {
        TypeConverter getTypeConverter(Class<?> modelClass);
    }

    private final boolean convertToDB;
    private final TypeConverterGetter getter;

    public TypeConvertedProperty(Class<?> table, String columnName, boolean convertToDB,
                                 TypeConverterGetter getter) {
        super(table, columnName);
        this.convertToDB = convertToDB;
        this.getter = getter;
    }

    @Override
    protected Operator<V> op() {
        return new Operator<>(getQuery(), convertToDB ? getter.getTypeConverter(getTable()) : null);
    }
}
