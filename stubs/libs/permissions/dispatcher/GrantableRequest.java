package permissions.dispatcher;

/**
 * Stand-in for PermissionsDispatcher's GrantableRequest: a pending request that also carries the
 * call to run once the permissions are granted.
 */
public interface GrantableRequest extends PermissionRequest {
    void grant();
}
