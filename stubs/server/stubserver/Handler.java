/*
 * Stand-in for the merchant platform's HTTP server (stubs/server): one endpoint.
 * The returned object (JsonElement, Map, List, bean, String, Number, Boolean or null) becomes "data" of
 * {"success":true,"err_code":"","err_msg":"","data":...}; a Raw is sent as it is; throw ApiError to refuse.
 * Handlers run one at a time, holding the State's lock.
 */
package stubserver;

public interface Handler {
    Object handle(Req req) throws ApiError;
}
