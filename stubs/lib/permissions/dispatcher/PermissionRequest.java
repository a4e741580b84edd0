/*
 * Stand-in for PermissionsDispatcher's PermissionRequest (not served by any registry): handed to an
 * @OnShowRationale method, which goes on with the request or drops it.
 */
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    void cancel();
}
