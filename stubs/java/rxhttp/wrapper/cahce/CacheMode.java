// Stands in for RxHttp's CacheMode (the library's own spelling of the package).
package rxhttp.wrapper.cahce;

/**
 * RxHttp defines more modes than these two.
 */
public enum CacheMode {
    ONLY_NETWORK,
    REQUEST_NETWORK_FAILED_READ_CACHE
}
