/*
 * Stand-in for PermissionsDispatcher's @OnShowRationale (not served by any registry): marks a method for the
 * *PermissionsDispatcher class written beside the activity. Read by nothing at run time.
 */
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface OnShowRationale {
    String[] value();
}
