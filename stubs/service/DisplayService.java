// Stand-in for the SDK's display service that ProviderArgs holds and ServiceProvider hands out.
package service;

public class DisplayService {
}
