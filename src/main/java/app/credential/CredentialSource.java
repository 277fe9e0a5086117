package app.credential;

/**
 * A source of credential events; see app.source.ReportSource.
 */
public interface CredentialSource {
}
