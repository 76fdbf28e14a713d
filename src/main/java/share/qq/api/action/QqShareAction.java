package share.qq.api.action;

/**
 * A pending QQ share, kept by QqShareCallbackHolder until TencentResultActivity launches it.
 */
public interface QqShareAction {
}
