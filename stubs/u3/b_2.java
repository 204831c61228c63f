// Stand-in for com.google.android.gms.common.api.Api.ApiOptions (shrunk name).
package u3;

public interface b_2 {
}
