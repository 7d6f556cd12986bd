// Stand-in for the network cache's directory provider.
package netcache;

import java.io.File;

public interface CacheDirProvider {
    File getDirectory();
}
