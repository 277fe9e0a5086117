/*
 * Command subclass whose only behavior is reporting the name credentialFromString.
 */
package app.credential;

import app.command.Command;

public class CredentialFromStringTask extends Command {
    @Override
    public String getName() {
        return "credentialFromString";
    }
}
