// Stand-in for the Criteo SDK's @Internal annotation (not served): marks a member public only for the named user.
package com.criteo.publisher.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Internal {
    String value();
}
