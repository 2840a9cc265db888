package com.lorbedor.domain.viewdata.util;

import com.lorbedor.domain.viewdata.base.vm.ViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Wraps models in their view models (ViewModel subclasses with a no-argument constructor).
 */
public class VMUtil {

    private VMUtil() {
    }

    /**
     * A new view model of the class around the data; null for null data.
     */
    public static <T, VM extends ViewModel<T>> VM toVM(T data, Class<VM> clazz) {
        if (data == null) {
            return null;
        }
        try {
            VM vm = clazz.newInstance();
            vm.setData(data);
            return vm;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException(clazz.getName() + " needs a public no-argument constructor", e);
        }
    }

    /**
     * One view model per item, in order; an empty list for a null list.
     */
    public static <T, VM extends ViewModel<T>> List<VM> toVMList(List<T> list, Class<VM> clazz) {
        List<VM> result = new ArrayList<>();
        if (list != null) {
            for (T item : list) {
                result.add(toVM(item, clazz));
            }
        }
        return result;
    }

    /**
     * The list-to-view-model transformer for compose(). It is not generic: callers name their own
     * type arguments (one, two or three of them), which Java ignores for a non-generic method,
     * and the composed stream is then a raw Observable of view model lists.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Observable.Transformer toVMList(final Class clazz) {
        return new Observable.Transformer<List, List>() {
            @Override
            public Observable<List> call(Observable<List> observable) {
                return observable.map(new Func1<List, List>() {
                    @Override
                    public List call(List list) {
                        return toVMList(list, clazz);
                    }
                });
            }
        };
    }
}
