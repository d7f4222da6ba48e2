// Stand-in for the identity-verification SDK's HTTP fetcher (com.ixsafen.api.client.IxsafenFetcher):
// only the type is used, as the dependency of BiometricTokenApi.
package com.ixsafen.api.client;

public class IxsafenFetcher {
}
