/*
 * Defines the send pipeline over HttpResponseBase subjects with phases Before, State and After;
 * only After is public for outside interceptors.
 */
package httpresponse

import io.ktor.util.pipeline.Pipeline
import io.ktor.util.pipeline.PipelinePhase

public class HttpSendPipeline(
    override val developmentMode: Boolean
) : Pipeline<HttpResponseBase, Unit>(BeforePhase, StatePhase, AfterPhase) {
    public companion object {
        private val BeforePhase: PipelinePhase = PipelinePhase("Before")
        private val StatePhase: PipelinePhase = PipelinePhase("State")
        public val AfterPhase: PipelinePhase = PipelinePhase("After")
    }
}
