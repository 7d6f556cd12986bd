// Stand-in for the ads SDK's extension loader: finds the extension class's constructor.
package ads;

import java.lang.reflect.Constructor;

public interface ExtensionLoader {
    Constructor<?> getConstructor() throws ClassNotFoundException;
}
