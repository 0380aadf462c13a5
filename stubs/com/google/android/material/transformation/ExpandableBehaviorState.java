// Stand-in for Material's non-public ExpandableBehavior internals (the private currentState / currentAnimation
// fields and the protected onExpandedStateChange) that the lifted app.fab listeners read, as the behaviors' own
// anonymous listeners do: a bridge in the behaviors' package.
package com.google.android.material.transformation;

import android.animation.AnimatorSet;
import android.view.View;

import java.lang.reflect.Field;

public final class ExpandableBehaviorState {
    private ExpandableBehaviorState() {
    }

    /** The behavior's state: 0 uninitialized, 1 expanded, 2 collapsed. */
    public static int currentState(ExpandableBehavior behavior) {
        return (Integer) read(ExpandableBehavior.class, "currentState", behavior);
    }

    public static boolean onExpandedStateChange(ExpandableBehavior behavior, View dependency, View child, boolean expanded, boolean animated) {
        return behavior.onExpandedStateChange(dependency, child, expanded, animated);
    }

    /** Forgets the running expand/collapse animation, as the behavior's end listener does. */
    public static void clearCurrentAnimation(ExpandableTransformationBehavior behavior) {
        write(ExpandableTransformationBehavior.class, "currentAnimation", behavior, (AnimatorSet) null);
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static Object read(Class<?> owner, String name, Object target) {
        try {
            return field(owner, name).get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Class<?> owner, String name, Object target, Object value) {
        try {
            field(owner, name).set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
