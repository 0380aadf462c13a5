// Stand-in for Moshi's @JsonClass under its shrunk name g8.o_2 (Moshi is not served): marks a class whose JSON adapter is generated.
package g8;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Documented
@Target(ElementType.TYPE)
public @interface o_2 {
    boolean generateAdapter();

    String generator() default "";
}
