package permissions.dispatcher;

/**
 * Stand-in for PermissionsDispatcher's PermissionRequest: a pending request that the rationale
 * step either lets go ahead or cancels.
 */
public interface PermissionRequest {
    void proceed();

    void cancel();
}
