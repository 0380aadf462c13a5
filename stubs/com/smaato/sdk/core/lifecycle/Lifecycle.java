// Stand-in for the Smaato SDK's Lifecycle (not served): called members only, no network.
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Lifecycle {
    public interface Observer {
        void onDestroy(Lifecycle lifecycle);
    }

    private final List<Observer> observers = new CopyOnWriteArrayList<>();

    public void addObserver(Observer observer) {
        observers.add(observer);
    }

    protected void notifyObservers(Consumer<Observer> action) {
        for (Observer observer : observers) {
            action.accept(observer);
        }
    }
}
