// Stand-in for the HTTP client of Readium's LCP service, which runs on liblcp, the native LCP
// library this build does not ship; it is made only when liblcp is present, so never here.
package client

/** The HTTP client the LCP service fetches licences and status documents with. */
class ServiceClient(val kind: Int)
