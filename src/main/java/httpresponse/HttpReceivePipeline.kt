/*
 * Defines the response pipeline, which runs interceptors over an HttpResponseContainer in the
 * order Receive, Parse, Transform, State, After, with the HttpClientCall as context.
 */
package httpresponse

import io.ktor.client.call.HttpClientCall
import io.ktor.util.pipeline.Pipeline
import io.ktor.util.pipeline.PipelinePhase

public class HttpReceivePipeline(
    override val developmentMode: Boolean
) : Pipeline<HttpResponseContainer, HttpClientCall>(
    ReceivePhase,
    ParsePhase,
    TransformPhase,
    StatePhase,
    AfterPhase
) {
    public companion object {
        public val ReceivePhase: PipelinePhase = PipelinePhase("Receive")
        public val ParsePhase: PipelinePhase = PipelinePhase("Parse")
        public val TransformPhase: PipelinePhase = PipelinePhase("Transform")
        /**
         * State and After are private, so outside code can name only the first three phases.
         */
        private val StatePhase: PipelinePhase = PipelinePhase("State")
        private val AfterPhase: PipelinePhase = PipelinePhase("After")
    }
}
