// Stand-in for the Criteo SDK's shrunk c9.b_2 marker annotation (its "open for testing" marker; not served).
package c9;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
@Documented
public @interface b_2 {
}
