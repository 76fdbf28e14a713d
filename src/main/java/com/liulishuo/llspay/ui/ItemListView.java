/*
 * A view that shows a list of E items or an error, and exposes an Observable of Unit events.
 */
package com.liulishuo.llspay.ui;

import com.liulishuo.llspay.internal.Observable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ItemListView<E> {
    void showItems(List<? extends E> items, Function0<Unit> callback);

    void showError(Throwable throwable);

    Observable<Unit> getItemsObservable();
}
