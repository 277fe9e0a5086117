/*
 * Command named crypto; withDevelopersFlavor marks its params and returns itself for chaining.
 */
package app.credential;

import app.command.Command;

public class CryptoTask extends Command {
    @Override
    public String getName() {
        return "crypto";
    }

    public CryptoTask withDevelopersFlavor() {
        this.params.put("flavor", "developers");
        return this;
    }
}
